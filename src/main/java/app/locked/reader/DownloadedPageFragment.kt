package app.locked.reader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.reader2.Cookie
import app.ui.binding.PdfViewerBinding
import com.belrinor.R
import listeners.PageLoadListener
import java.io.File
import com.androidnetworking.common.ANRequest
import com.androidnetworking.interfaces.DownloadProgressListener
import app.core.FileStorage
import okhttp3.OkHttpClient

class DownloadedPageFragment: Fragment() {

    @JvmField var binding: PdfViewerBinding? = null

    lateinit var pageLoader: PageLoadListener

    @JvmField var position: Int = 0

    private var url: String = ""

    @JvmField var cookies : ArrayList<Cookie> = arrayListOf()

    private var issueId: Int = 0

    @JvmField var fit: Boolean = false

    private lateinit var okHttpClient: OkHttpClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.pdfContainer.tag = position
        val fileStorage: FileStorage = FileStorage.getInstance()
        val segment = fileStorage.getPathSegments(issueId, url)
        val file = File(segment[0],segment[1])
        val pageUrl = "file://" + segment[0] + "/" + segment[1]
        if (file.exists()) {
            binding!!.loadingLayout.visibility = View.GONE
            // The file is handed over once the page stands in the pager (found by its position tag).
            view.post { pageLoader.onPdfDownloaded(position, pageUrl, fit) }
        } else {
            // The shared ApiClient is created the first time a page has no local file.
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            val apiClient: ApiClient? = ApiClient.instance
            if (apiClient != null) {
                val name = "e"
                val uploadApiRequest = ApiClient.createUpload(this.url, segment[0], segment[1], okHttpClient, name)
                // Progress events are ignored. Completion is handled by WebPageLoadCallback, which
                // gets this fragment and the local file URL.
                uploadApiRequest.setDownloadProgressListener(DownloadProgressListener { _, _ -> })
                uploadApiRequest.startDownload(WebPageLoadCallback(this, pageUrl))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to position 1, an empty URL, issue id 0 and fit false.
        position = arguments?.getInt(getString(R.string.position_key), 1) ?: 1
        url = arguments?.getString(getString(R.string.url_key), "") ?: ""
        cookies = arguments?.getSerializable("Cookie") as ArrayList<Cookie>
        issueId = arguments?.getInt(getString(R.string.issue_id_key), ZERO_VALUE) ?: ZERO_VALUE
        fit = arguments?.getBoolean(getString(R.string.fit_key), false) ?: false
        // The client must exist before onViewCreated builds the request. Its interceptor is given
        // this fragment, whose cookies field is filled just above.
        okHttpClient = OkHttpClient.Builder().addInterceptor(CookieInterceptor(0, this)).build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageLoader = context as PageLoadListener
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PdfViewerBinding.inflate(layoutInflater,container)
        return binding!!.rootView
    }

    companion object {

        private  const val ZERO_VALUE = 0

    }

}
