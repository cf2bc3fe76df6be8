/*
 * Collects user feedback (a type chosen from a spinner, a free-text description and an optional
 * image) and uploads it as a multipart request. onCreate inflates the layout by hand, checks that
 * each required view exists and wires clicks and spinner selection back to this activity.
 * openImageChooser prepares a temporary file and launches a picker, and onActivityResult turns the
 * result into photoFile, which the submit button sends with the user's name, email, feedbackType
 * and description. Requests are tagged "CareActivity" so onDestroy can cancel them. Registering
 * with EventBus between onStart and onStop lets ApiError events show a snackbar.
 */
package com.belrinor.care.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import app.api.ApiClient
import app.base.BaseActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.belrinor.R
import com.belrinor.about.WebViewActivity
import com.belrinor.authenticate.ui.SignInActivity
import databinding.ActivityCareBinding
import app.ui.binding.AppBarToolbarBinding
import app.error.ApiError
import interceptor.RequestInterceptor
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.prefs.UserPreferences
import snackbar.SnackbarHelper

/**
 * The activity is its own click and spinner listener, so onClick branches on view id and
 * onItemSelected updates state for the one spinner.
 */
class CareActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * 0x64 is 100, the same number as RESULT_IMAGE_LOAD; they don't clash because permission
     * results and activity results arrive through different callbacks.
     */
    private val PERMISSION_RESULT: Int = 0x64

    private val RESULT_IMAGE_LOAD = 100


    private lateinit var binding: ActivityCareBinding



    /**
     * Set by openImageChooser to the temp file's absolute path and read in onActivityResult; stays
     * empty until the chooser has been opened once.
     */
    private var imagePath = ""
    private var photoUri: Uri? = null
    /**
     * Sent as the "type" part; keeps "App" only until the spinner reports a selection.
     */
    private var feedbackType = "App"
    /**
     * Null until an image result arrives; while null the upload carries no "image" part.
     */
    private var photoFile: File? = null
    private var toolbarBinding: AppBarToolbarBinding? = null
    private var selectedLanguage = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or unrelated results fall through and leave photoFile unchanged.
        if (requestCode == RESULT_IMAGE_LOAD && resultCode == Activity.RESULT_OK) {

            // The empty handler swallows any failure in the copy, such as an IOException; the
            // assignment is then skipped and photoFile keeps its previous value.
            val handler = CoroutineExceptionHandler { _, _ -> }
            GlobalScope.launch(Dispatchers.Main + handler) {
                // a picked image comes back in data, a captured one is written to imagePath
                photoFile = data?.data?.let { uri ->
                    File(imagePath).also { f -> contentResolver.openInputStream(uri)?.use { input -> f.outputStream().use { input.copyTo(it) } } }
                } ?: File(imagePath)
            }

        }
    }

    /**
     * The three link rows pass "en" as the format argument of their URL strings, so these pages
     * open in that language whatever the device locale.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mTextViewUserGuide -> {
                openWebPage(
                    getString(R.string.user_guide_url, "en"),
                    getString(R.string.user_guide)
                )

            }
            R.id.mTextViewFAQ -> {
                openWebPage(
                    getString(R.string.faq_url, "en"),
                    getString(R.string.faq)
                )

            }
            R.id.mTextViewForPublisher -> {
                openWebPage(
                    getString(R.string.collaborate_url, "en"),
                    getString(R.string.collaborate)
                )

            }
            // The picked image is not read here; it comes back later through onActivityResult.
            R.id.mTextViewUploadScreenShot -> {
                openImageChooser()
            }

            R.id.mButtonSubmit -> {

                val userPreferences = UserPreferences.getInstance()
                // Signed-out users get no request and are sent to SignInActivity; this screen
                // stays open with its text intact.
                if (userPreferences.isLogged()) {
                    showLoading()

                    val map = HashMap<String, String>()

                    map["name"] = userPreferences.getName()
                    map["email"] = userPreferences.getEmail()
                    map["type"] = feedbackType
                    // Both branches put a "description" key, so the map always carries name,
                    // email, type and description, with "" when the field is empty.
                    if (binding.mEditTextDescription.text.toString().isNotEmpty())
                        map["description"] = binding.mEditTextDescription.text.toString()
                    else
                        map["description"] = ""


                    // The singleton is created on demand because feedbackUrl is read from it; once
                    // assigned, the following check normally passes.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    if (ApiClient.instance != null) {
                        // A local copy lets the apply block smart-cast to non-null and fixes which
                        // file is sent even if onActivityResult reassigns photoFile during the
                        // upload.
                        val file = photoFile

                        // the client is built but not handed to the request
                        OkHttpClient().newBuilder()
                            .addInterceptor(RequestInterceptor())
                            .protocols(listOf(Protocol.HTTP_1_1))
                            .build()

                        // The tag must match the string cancelled in onDestroy; the upload
                        // progress callback does nothing.
                        AndroidNetworking.upload(ApiClient.instance!!.feedbackUrl)
                            .apply { if (file != null) addMultipartFile("image", file) }
                            .addMultipartParameter(map)
                            .setTag("CareActivity")
                            .setPriority(Priority.HIGH)
                            .build()
                            .setUploadProgressListener { _, _ -> }
                            .getAsJSONObject(object : JSONObjectRequestListener {
                                // Any success response closes the screen; the JSON body is not
                                // inspected.
                                override fun onResponse(response: JSONObject?) {
                                    finish()
                                }

                                // Hiding the loader lets the user edit and submit again; the toast
                                // shows the library's error detail text.
                                override fun onError(anError: ANError?) {
                                    hideLoading()
                                    Toast.makeText(
                                        this@CareActivity,
                                        anError?.errorDetail,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })

                    }
                } else {
                    startActivity(Intent(this, SignInActivity::class.java))
                }

            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and bound manually, so each required view is looked up and
        // checked before setContentView runs.
        val bindingView = layoutInflater.inflate(R.layout.activity_care,
            null, false)
        // every view the layout must contain; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(bindingView.resources.getResourceName(id)))
        val mButtonSubmit = bindingView.findViewById<Button>(R.id.mButtonSubmit) ?: missingView(R.id.mButtonSubmit)
        // The root must be a CoordinatorLayout or this cast throws; it is passed twice to the
        // binding, as root and as the coordinator that SnackbarHelper later uses.
        val mCoordinatorLayout = bindingView as CoordinatorLayout
        val mEditTextDescription = bindingView.findViewById<EditText>(R.id.mEditTextDescription)
            ?: missingView(R.id.mEditTextDescription)
        val mIncludeToolbar = bindingView.findViewById<View>(R.id.mIncludeToolbar) ?: missingView(R.id.mIncludeToolbar)
        val mLayoutToolbar = AppBarToolbarBinding.bind(mIncludeToolbar)
        val mSpinnerFeedBackType = bindingView.findViewById<Spinner>(R.id.mSpinnerFeedBackType)
            ?: missingView(R.id.mSpinnerFeedBackType)
        val mTextViewFAQ = bindingView.findViewById<TextView>(R.id.mTextViewFAQ) ?: missingView(R.id.mTextViewFAQ)
        val mTextViewForPublisher = bindingView.findViewById<TextView>(R.id.mTextViewForPublisher)
            ?: missingView(R.id.mTextViewForPublisher)
        // This view must exist in the layout but is not kept in the binding.
        if (bindingView.findViewById<TextView>(R.id.mTextViewSelectedLanguage) == null) {
            missingView(R.id.mTextViewSelectedLanguage)
        }
        val mTextViewUploadScreenShot = bindingView.findViewById<TextView>(R.id.mTextViewUploadScreenShot)
            ?: missingView(R.id.mTextViewUploadScreenShot)
        val mTextViewUserGuide = bindingView.findViewById<TextView>(R.id.mTextViewUserGuide)
            ?: missingView(R.id.mTextViewUserGuide)
        binding = ActivityCareBinding(
            mCoordinatorLayout, mButtonSubmit,
            mCoordinatorLayout, mEditTextDescription, mLayoutToolbar,
            mSpinnerFeedBackType,
            mTextViewFAQ,
            mTextViewForPublisher,
            mTextViewUploadScreenShot,
            mTextViewUserGuide)
        // The toolbar binding is kept so setSupportActionBar can use its toolbar.
        toolbarBinding = mLayoutToolbar
        setContentView(bindingView)

        setSupportActionBar(toolbarBinding?.toolbar)
        val supportActionBar2 = supportActionBar
        // The up arrow shown here is handled in onOptionsItemSelected as a back press.
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true)
        }

        title = getString(R.string.care)


        binding.mTextViewUserGuide.setOnClickListener(this)
        binding.mTextViewFAQ.setOnClickListener(this)
        binding.mTextViewForPublisher.setOnClickListener(this)
        binding.mTextViewUploadScreenShot.setOnClickListener(this)
        binding.mButtonSubmit.setOnClickListener(this)


        binding.mSpinnerFeedBackType.onItemSelectedListener = this

        // Spinner entries come from R.array.feed_back_types. The spinner typically reports its
        // initial position 0 after layout, so feedbackType changes from "App" to the first entry's
        // text before the user picks anything.
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.feed_back_types, R.layout.feedback_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.mSpinnerFeedBackType.adapter = adapter


    }

    override fun onDestroy() {
        super.onDestroy()
        // The singleton is created if needed so the requests tagged CareActivity can be cancelled
        // when this activity is destroyed.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        if (ApiClient.instance != null) {
            ApiClient.cancel("CareActivity")
        }
    }
    /**
     * Every entry must be PERMISSION_GRANTED, and the first denial stops the loop: [GRANTED,
     * DENIED] gives false and a toast. An empty grantResults leaves permissionGranted true, so the
     * chooser opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_RESULT) {
            var permissionGranted = true

            if (grantResults.isNotEmpty()) {
                for (i in grantResults) {
                    permissionGranted = i == PackageManager.PERMISSION_GRANTED
                    if (!permissionGranted) {
                        break
                    }
                }
            }
            if (permissionGranted) {
                openImageChooser()
            } else {
                Toast.makeText(
                    this,
                    "permission_not_granted",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Each call deletes and recreates Image_Tmp.jpg in the app's external DCIM folder, so only one
     * temp image exists at a time. The FileProvider authority "com.belrinor" has to match a
     * provider declared for the app, or getUriForFile throws.
     */
    fun openImageChooser() {


        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val directory = File(getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        directory.mkdirs()
        val file = File(directory, "Image_Tmp.jpg")
        if (file.exists())
            file.delete()

        file.createNewFile()
        photoUri = FileProvider.getUriForFile(this, "com.belrinor", file)
        imagePath = file.absolutePath

        // Uri.EMPTY is used only if photoUri is null.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri ?: Uri.EMPTY)


        val intentList = ArrayList<Intent>()
        // Builds one copy of the pick intent per app that handles ACTION_PICK, each pinned to that
        // app with setPackage.
        val list = packageManager.queryIntentActivities(intent, 0)
        list.forEach {
            val intentFinal = Intent(intent)
            intentFinal.setPackage(it.activityInfo.packageName)
            intentList.add(intentFinal)
        }

        // Only the last copy becomes the chooser's target. For example, with two gallery apps
        // removeAt(1) takes the second. With none, nothing is launched and no result ever arrives.
        val pickIntent = if (intentList.size > 0) {
            val finalIntent = Intent.createChooser(
                intentList.removeAt(intentList.size - 1),
                getString(R.string.select_capture_image_key)
            )
            finalIntent
        } else
            null
        pickIntent?.let {
            startActivityForResult(it, RESULT_IMAGE_LOAD)
        }

    }

    /**
     * Delivered only while registered, that is between onStart and onStop; the message goes into a
     * snackbar on the coordinator, prefixed with a space.
     */
    @Subscribe
    fun onAnErrorHandler(mAnErrorHandler: ApiError) {
        SnackbarHelper.show(binding.mCoordinatorLayout, " " + mAnErrorHandler.message, this
        )
    }

    /**
     * Stores the visible text of the chosen row as feedbackType, so the value sent is the
     * displayed label rather than the position. The cast expects the spinner item layout to be a
     * TextView.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view?.setPadding(0, 0, 0, 0)
        val feedBackType = view as TextView
        feedBackType.setPadding(0, 0, 0, 0)
        feedbackType = feedBackType.text.toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button; the call still goes on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onStart() {
        super.onStart()
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The title and link go under keys read from string resources, so WebViewActivity has to read
     * them with the same resource keys.
     */
    fun openWebPage(link: String, title: String) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra(getString(R.string.title_key),title).putExtra(getString(R.string.link_key),link))
    }
}
