/*
 * Runs a two-step transfer form in a bottom sheet. The first step checks the account and amount
 * fields and swaps to a confirm panel. The confirm button shows a loader and sends a PUT through
 * ApiClient, and TransferCallback reports back to the sheet. The account field can be filled from
 * the clipboard or from an EventBus MessageEvent. The sheet is registered on EventBus from onStart
 * until onDestroy, and the host must implement AmountListener or onAttach throws.
 */
package wallet.transfer

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrinor.R
import com.belrinor.wallet.qrScranner.QRScannerActivity
import app.ui.binding.TransfersBottomSheetBinding
import app.dialog.LoaderDialog
import app.error.ApiError
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject
import walletevents.WalletMessageEvent as MessageEvent
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import snackbar.SnackbarHelper

class TransferBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private var _binding: TransfersBottomSheetBinding? = null
    /**
     * Reading this before onCreateView has bound the layout throws, because of the !!.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach from the host context; TransferCallback calls it after a successful
     * transfer.
     */
    private lateinit var listener: AmountListener
    /**
     * The loader is built on the first confirm and reused on later ones. TransferCallback reaches
     * it through sheet.dialog to dismiss it.
     */
    private var dialog: AlertDialog? = null

    interface AmountListener {
        fun onAmountSelected(amount: Double)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_transfers_bottom_sheet, container, false)
        // Binds the view that was just inflated, so the returned view and the binding share one
        // tree.
        _binding = TransfersBottomSheetBinding.bind(view)
        return view
    }

    /**
     * This fragment is the single click listener for all seven controls, and onClick picks the
     * branch by view id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mButtonSuccessClose.setOnClickListener(this)
        binding.mButtonTransaction.setOnClickListener(this)
        binding.mButtonTransactionAuth.setOnClickListener(this)
        binding.mTextViewBack.setOnClickListener(this)
        binding.mTextViewClose.setOnClickListener(this)
        binding.mImageButtonCopy.setOnClickListener(this)
        binding.mImageQrReader.setOnClickListener(this)
    }

    /**
     * Runs only while the sheet is registered on EventBus. A null context skips the snackbar.
     */
    @Subscribe
    fun onAnErrorHandler(mAnErrorHandler: ApiError) {
        context?.let {
            SnackbarHelper.show(binding.root, " ${mAnErrorHandler.message}", it)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Reads the fields again instead of the confirm panel's copies, so the values sent are
            // the current input.
            R.id.mButtonTransactionAuth -> {
                val mCryptoAccount = binding.mTextViewCryptoAccount.text.toString()
                val mAmount = binding.mEditTextWPLSize.text.toString()
                if (dialog == null) {
                    dialog = LoaderDialog(requireContext()).apply {
                        cancelable = true
                        setOnClickLoader { }
                    }.create()
                }
                dialog?.show()
                // The amount and the address go in under keys taken from string resources, both as
                // raw text.
                val mSendData: HashMap<String, String> = hashMapOf(
                    Pair(getString(R.string.amount_key), mAmount),
                    Pair(getString(R.string.address_key), mCryptoAccount),
                )

                // Creates the shared ApiClient on first use.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient()
                }
                ApiClient.instance
                    ?.let {
                        // TransferCallback gets this sheet so it can reach its dialog, binding and
                        // listener when the request answers.
                        ApiClient.createPutWithParams(it.apiService, "a", mSendData).getAsJSONObject(TransferCallback(this))
                    }

            }
            R.id.mButtonTransaction -> {
                val mCryptoAccount = binding.mTextViewCryptoAccount.text.toString()
                val mAmount = binding.mEditTextWPLSize.text.toString()

                // An empty account stops here with a snackbar, and the panels stay unchanged.
                if (mCryptoAccount.isEmpty()) {
                    context?.let {
                        SnackbarHelper.show(
                            binding.root,
                            getString(R.string.wpl_transaction_account_empty),
                            it
                        )
                    }

                    return
                }
                // The minimum is checked by character count, not by value. "10000" has five
                // characters and moves on, while "9999" has four and shows the minimum message.
                if (mAmount.length >= 5) {
                    // Copies the inputs onto the confirm panel and hides the input panel.
                    binding.transitionAccount.text = mCryptoAccount
                    binding.mTextViewTransfersSize.text = mAmount
                    binding.mLinearLayoutAuthenticate.visibility = View.VISIBLE
                    binding.mLinnerLayoutTransfers.visibility = View.GONE
                } else context?.let {
                    SnackbarHelper.show(
                        binding.root,
                        getString(R.string.mini_can_be_transferred, "10000"),
                        it
                    )
                }
            }
            R.id.mTextViewBack -> {
                // Going back keeps what was typed, so confirming again resends the same fields.
                binding.mLinearLayoutAuthenticate.visibility = View.GONE
                binding.mLinnerLayoutTransfers.visibility = View.VISIBLE
            }
            R.id.mButtonSuccessClose -> {
                dismiss()
            }
            R.id.mTextViewClose -> dismiss()
            R.id.mImageButtonCopy -> {
                val clipboard: ClipboardManager =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Pastes only the first clip item. With an empty clipboard the chain gives null,
                // which clears the field.
                binding.mTextViewCryptoAccount.setText(clipboard.primaryClip?.getItemAt(0)?.text)

            }

            R.id.mImageQrReader -> {
                val mIntent = Intent(context, QRScannerActivity::class.java)
                // Starts the scanner as a separate activity; no result is read in this branch.
                startActivity(mIntent)

            }
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the sheet becomes visible, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy, not onStop, keeps both handlers receiving events while the
        // sheet is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only hosts that implement AmountListener can attach; any other context ends in a
        // ClassCastException.
        if (context is AmountListener) {
            listener = context
        } else {
            throw ClassCastException(context.toString() + " must implement OnListener.")
        }
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Only type 1 fills the account field; events of any other type are ignored.
        if (event.type == 1) {
            binding.mTextViewCryptoAccount.setText(event.text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the theme to apply.
        setStyle(DEFAULT_STYLE, R.style.AppBottomSheetDialogTheme)
    }

    /**
     * Answer to the transfer PUT. On success the loader closes, the confirm panel gives way to the
     * close button and the host is told the amount sent, so it can lower the balance and reload
     * its list. A failure closes the loader and posts an ApiError with the server's message, which
     * the sheet shows in a snackbar. An answer that arrives after the sheet's view is gone only
     * closes the loader.
     */
    class TransferCallback(private val sheet: TransferBottomSheet) : JSONObjectRequestListener {
        /**
         * The response body is not read; any answer counts as success.
         */
        override fun onResponse(response: JSONObject?) {
            sheet.dialog?.dismiss()
            // Without a view, only the loader is closed.
            val binding = sheet._binding ?: return
            binding.mLinearLayoutAuthenticate.visibility = View.GONE
            binding.mButtonSuccessClose.visibility = View.VISIBLE
            // The amount is parsed again from the input field, so "10000" reaches the host as
            // 10000.0.
            sheet.listener.onAmountSelected(binding.mEditTextWPLSize.text.toString().toDouble())
        }

        override fun onError(error: ANError?) {
            sheet.dialog?.dismiss()
            val body = error?.errorBody
            // Takes the "message" field of a JSON error body. A body such as {"message":"Low
            // balance"} gives "Low balance". A null body or one that fails to parse gives "".
            val message = if (body != null) runCatching { JSONObject(body).optString("message") }.getOrDefault("") else ""
            ApiError(error?.errorCode, message, null)
        }
    }

    companion object {
        /**
         * Passed as the style argument of setStyle; 0 is the value of DialogFragment.STYLE_NORMAL.
         */
        const val DEFAULT_STYLE = 0
    }
}
