/*
 * Shows the user's library as a list of issues built from every stored purchase entry. onCreate
 * loads all purchase preferences and parses each value as issue JSON. It skips repeated ids and
 * hands the list to IssueDownloadAdapter, whose listener opens an issue or asks before deleting
 * it. onResume runs the connection check again on the coordinator layout.
 */
package com.belrinor.library.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import app.base.BaseActivity
import app.catalog.IssueItem
import app.feed.adapter2.IssueDownloadAdapter
import app.prefs.PurchasePreferences
import dialog.CancelListener
import dialog.DeleteConfirmListener
import com.belrinor.R
import app.ui.binding.CoordinatorFeedBinding as ActivityMyLibraryBinding
import com.belrinor.v2.issue.ui.IssueActivity
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity
import org.json.JSONObject

class MyLibraryActivity : BaseActivity()
{

    private lateinit var binding: ActivityMyLibraryBinding
    private lateinit var adapter: IssueDownloadAdapter
    private val mPublications: ArrayList<IssueItem> = ArrayList<IssueItem>()

    /**
     * This snapshot is taken once in onCreate; later purchases or deletions show up only when the
     * activity is created again.
     */
    private var purchases: Map<String, *> = mutableMapOf<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.my_library)
        purchases = PurchasePreferences.factory.get().getAll()

        adapter = IssueDownloadAdapter(mPublications, object : IssueDownloadAdapter.IssueActionListener {
            override fun onSelectionToggled() {}

            override fun onIssueOpened(publicationId: Int) {
                val activity = this@MyLibraryActivity
                // If a purchase entry exists, LockedPublicationActivity receives the id under
                // issue_id_key; otherwise IssueActivity receives it under id_key.
                val purchased = PurchasePreferences.factory.get().hasEntry(publicationId)

                val i =
                    if (purchased) Intent(activity, LockedPublicationActivity::class.java).apply { putExtra(getString(R.string.issue_id_key), publicationId) }
                    else Intent(activity, IssueActivity::class.java).apply { putExtra(getString(R.string.id_key), publicationId) }

                startActivity(i)
            }

            override fun onIssueAction(publicationId: Int, publicationName: String) {
                val activity = this@MyLibraryActivity

                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.are_you_sure_about_delete, publicationName))
                    .setCancelable(true)
                    .setPositiveButton(activity.getString(R.string.yes), DeleteConfirmListener(activity, publicationId))
                    .setNegativeButton(activity.getString(R.string.no), CancelListener(0))
                val alert : AlertDialog = builder.create()
                alert.show()
            }
        })

        binding.mRecyclerView.adapter = adapter
        // mPublications is the same list the adapter holds, so filling it in place and calling
        // notifyDataSetChanged after the loop refreshes the view.
        mPublications.clear()
        for ((_, v) in purchases)
        {
            val builder = IssueItem.ItemDraft(0)
            // Each stored value is cast to String and parsed as JSON; the draft starts with id 0
            // and takes its real id from the JSON.
            builder.updateFrom(JSONObject(v as String))
            val issueItem = builder.build()
            var flag = false
            // Keeps the first item for each id, so two entries that both parse to id 7 show as one
            // row; the scan grows quadratically with the number of entries.
            for (publication in mPublications) {
                if (publication.id == issueItem.id) {
                    flag = true
                }
            }
            if (!flag) mPublications.add(issueItem)

        }
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.library_menu, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        retryInternetConnection(binding.mCoordinatorLayout)
    }

}
