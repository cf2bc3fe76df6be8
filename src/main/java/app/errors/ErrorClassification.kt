/*
 * Groups error codes into client-error, other and transient maps, each keyed by code with an
 * optional set of subcodes. A single shared instance lives in the companion, and
 * ClassificationProvider builds it on first request. parseItems turns a JSON "items" array into
 * one of these maps.
 */
package app.errors

import org.json.JSONObject

class ErrorClassification constructor(
        clientErrorSubcodes: HashMap<Int, Set<Int>?>?,
        otherSubcodes: HashMap<Int, Set<Int>?>?,
        transientSubcodes: HashMap<Int, Set<Int>?>?,
        clientErrorMessage: String?,
        otherMessage: String?,
        transientMessage: String?) {

    val clientErrorSubcodes: Map<Int, Set<Int>?>? = clientErrorSubcodes
    val otherSubcodes: Map<Int, Set<Int>?>? = otherSubcodes
    val transientSubcodes: Map<Int, Set<Int>?>? = transientSubcodes

    companion object {
        var instance: ErrorClassification? = null
        val factory = ClassificationProvider()
    }

    class ClassificationProvider {

        /**
         * Synchronized so that concurrent first calls build only one default. An instance already
         * stored in the companion is returned unchanged.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            if (ErrorClassification.instance == null) {
                ErrorClassification.instance = createDefault()
            }
            return ErrorClassification.instance as ErrorClassification
        }

        fun createDefault(): ErrorClassification {
            // Every default code maps to a null subcode set. The default has no client-error map.
            val defaultTransient = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val defaultOther = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return ErrorClassification(null, defaultOther, defaultTransient, null, null, null)
        }

        /**
         * Returns null when "items" is missing or empty. Entries whose code is missing, 0 or not
         * an object are skipped, and a later entry with the same code replaces an earlier one. For
         * example, [{"code":190,"subcodes":[460,0]},{"code":0}] gives {190={460}}.
         */
        fun parseItems(json: JSONObject): HashMap<Int, Set<Int>?>? {
            val array = json.optJSONArray("items")
            if (array != null && array.length() != 0) {
                val result = HashMap<Int, Set<Int>?>()
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i)
                    // optInt gives 0 for a missing code, so the check below drops it.
                    val itemCode = item?.optInt("code")
                    itemCode?.apply {
                        if (itemCode != 0) {
                            val subcodes = item.optJSONArray("subcodes")
                            val subcodeSet: HashSet<Int>?
                            if (subcodes != null && subcodes.length() > 0) {
                                subcodeSet = HashSet()
                                for (subcodeIndex in 0 until subcodes.length()) {
                                    val subcode = subcodes.optInt(subcodeIndex)
                                    if (subcode != 0) {
                                        subcodeSet.add(subcode)
                                    }
                                }
                            } else {
                                // A missing or empty "subcodes" gives null. A list of only zeros
                                // gives an empty set.
                                subcodeSet = null
                            }
                            result[itemCode] = subcodeSet
                        }
                    }
                }
                return result
            }
            return null
        }
    }

}
