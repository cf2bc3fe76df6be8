/*
 * Inflates _adapter_magazine and binds one magazine item: the cover and downloaded images, two
 * linear layouts, and the issue and magazine name texts. inflate looks each view up by ID in a
 * fixed order and throws NullPointerException naming the first missing one. A layout change that
 * drops or renames an ID therefore fails at inflation rather than later. The constructor only
 * stores references; all checking lives in inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrinor.R;

import views.ViewFinder;

public final class MagazineItemBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView coverImageView;
    @NonNull
    public final ImageView downloadedImageView;
    @NonNull
    public final LinearLayout magazineLayout;
    @NonNull
    public final LinearLayout allLayout;
    @NonNull
    public final TextView issueNameTextView;
    @NonNull
    public final TextView magazineNameTextView;

    /**
     * Parameters follow field order. The two ImageViews, the two LinearLayouts and the two
     * TextViews must each stay in their declared order, because swapping same-typed arguments
     * still compiles.
     */
    public MagazineItemBinding(@NonNull FrameLayout frameLayout,
                               @NonNull ImageView coverImageView,
                               @NonNull ImageView downloadedImageView,
                               @NonNull LinearLayout magazineLayout,
                               @NonNull LinearLayout allLayout,
                               @NonNull TextView issueNameTextView,
                               @NonNull TextView magazineNameTextView) {
        this.frameLayout = frameLayout;
        this.coverImageView = coverImageView;
        this.downloadedImageView = downloadedImageView;
        this.magazineLayout = magazineLayout;
        this.allLayout = allLayout;
        this.issueNameTextView = issueNameTextView;
        this.magazineNameTextView = magazineNameTextView;
    }

    @NonNull
    public static MagazineItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // id is written only on a failure path, just before the exception message is built from
        // it.
        int id;
        // attachToRoot is false, so the item is inflated with the parent's layout params but left
        // for the caller to attach.
        View rootView = inflater.inflate(R.layout._adapter_magazine, parent, false);
        ImageView coverImageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, rootView);
        if (coverImageView == null) {
            id = R.id.mImageViewCover;
            // getResourceName yields the full resource name, of the form
            // package:id/mImageViewCover, so the message points at the exact ID that is missing.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        // mImageViewCoverV2 must exist in the layout or inflation fails, although the binding
        // keeps no field for it.
        ImageView currentCover = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCoverV2, rootView);
        if (currentCover == null) {
            id = R.id.mImageViewCoverV2;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        ImageView downloadedImageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewDownloaded, rootView);
        if (downloadedImageView == null) {
            id = R.id.mImageViewDownloaded;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        LinearLayout magazineLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutMagazine, rootView);
        if (magazineLayout == null) {
            id = R.id.mLinearLayoutMagazine;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        LinearLayout allLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinnerLayoutAll, rootView);
        if (allLayout == null) {
            id = R.id.mLinnerLayoutAll;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Checks run top to bottom, so if both mTextViewIssueName and mTextViewMagazineName were
        // missing, the message would name only mTextViewIssueName.
        TextView issueNameTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewIssueName, rootView);
        if (issueNameTextView == null) {
            id = R.id.mTextViewIssueName;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        TextView magazineNameTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewMagazineName, rootView);
        if (magazineNameTextView == null) {
            id = R.id.mTextViewMagazineName;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The root is cast to FrameLayout last, after all seven lookups. A root of any other type
        // raises ClassCastException.
        return new MagazineItemBinding((FrameLayout) rootView, coverImageView, downloadedImageView, magazineLayout, allLayout, issueNameTextView, magazineNameTextView);
    }

}
