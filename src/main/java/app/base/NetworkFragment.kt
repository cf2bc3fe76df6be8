/*
 * Base fragment that binds to its host activity's UiCallback in onAttach and drops it in onDetach.
 * Its loading calls go through that callback and are silently skipped while it is null. It also
 * checks connectivity with the same rules as BaseActivity.isNetworkAvailable.
 */
package app.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.fragment.app.Fragment

abstract class NetworkFragment : Fragment() {

    interface UiCallback {
        fun showMessage(description: String, buttonText: String)
        fun showConfirm(description: String, buttonText: String, cancelable: Boolean)
        fun showLoading()
        fun hideLoading()
        fun hideKeyboard()
    }

    var listener: UiCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UiCallback) {
            listener = context
        } else {
            // Attaching to a host that does not implement UiCallback fails at once, before any
            // callback can be used.
            throw ClassCastException("$context must implement OnListener.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun showLoading() {
        listener?.showLoading()
    }

    fun hideLoading() {
        listener?.hideLoading()
    }

    fun hasNetworkConnection(wifiOnly: Boolean): Boolean {
        // With no context, for example before attach or after detach, the check returns false
        // right away.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val networkInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.run {
                activeNetwork?.let { network ->
                    getNetworkCapabilities(network)?.run {
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                            !wifiOnly && hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                            else -> false
                        }
                    }
                }
            }
        } else {
            connectivityManager.activeNetworkInfo?.run {
                isConnected
            }
        }

        return networkInfo ?: false
    }

}
