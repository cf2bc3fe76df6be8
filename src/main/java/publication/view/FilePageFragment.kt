package publication.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.locked.reader.CookieInterceptor
import app.net.RequestQueue
import app.net.RetryPolicy
import reader.PageLoader
import app.core.FileStorage
import app.ui.binding.PdfViewerBinding
import com.belrinor.R
import app.reader2.Cookie
import okhttp3.OkHttpClient
import java.io.File

class FilePageFragment : Fragment() {
    /**
     * Page index within the issue; it falls back to 1 when the argument is missing, and it becomes
     * the container's tag in onViewCreated.
     */
    private var position = DEFAULT_VALUE
    private var _binding: PdfViewerBinding? = null
    private val binding get() = _binding!!
    private lateinit var mOkHttpClient: OkHttpClient
    private var issueId = DEFAULT_VALUE
    private var fitToScreen = false
    private var url = ""
    /**
     * This is a public field with no accessors, and onCreate replaces it with the list passed
     * under "Cookie".
     */
    @JvmField var cookies = arrayListOf<Cookie>()
    private lateinit var onPageLoader : PageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an argument is missing, the fields fall back to position 1, an empty url, issue 0
        // and no fit-to-screen.
        position = arguments?.getInt(getString(R.string.position_key), 1) ?: 1
        url = arguments?.getString(getString(R.string.url_key), "") ?: ""
        cookies = arguments?.getSerializable("Cookie") as ArrayList<Cookie>
        issueId = arguments?.getInt(getString(R.string.issue_id_key), 0) ?: 0
        fitToScreen = arguments?.getBoolean(getString(R.string.fit_key), false) ?: false

        // One client is built for each fragment instance, with an interceptor that is given this
        // fragment, and it is reused for the page download.
        mOkHttpClient = OkHttpClient.Builder().addInterceptor(CookieInterceptor(1, this)).build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


        // The host must implement PageLoader or this cast throws; onAttach runs before onCreate
        // and onViewCreated, so the loader is set before any page loads.
        onPageLoader = context as PageLoader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

          _binding = PdfViewerBinding.inflate(inflater, container, false)

        return this.binding.getRoot()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pdfContainer.tag = position

        var file: File
        val segment = FileStorage.getInstance().getSegments(issueId, url)
        file = File(segment[0], segment[1])
        val str = "file://" + segment[0] + "/" + segment[1]
        if (file.exists()) {
            binding.loadingLayout.visibility = View.GONE
            onPageLoader.loadPdfPage(position, str, fitToScreen)
        } else {
            // Page file is not stored yet: download it first
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            if (ApiClient.instance != null) {
                  val request = ApiClient.createUpload(
                    url,
                    segment[0],
                    segment[1],
                    mOkHttpClient,
                    "d"
                )
                request.retryPolicy =RetryPolicy(23)
                request.listener = FileDownloadCallback(
                    this,
                    str
                )
                // The retry policy and listener are set before the request is handed to the queue.
                RequestQueue.getInstance().add(request)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
