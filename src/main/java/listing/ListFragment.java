package listing;

import androidx.fragment.app.Fragment;

/**
 * A list screen whose click action (ClickDispatcher kind 1) each subclass gives.
 */
public abstract class ListFragment extends Fragment {

    /** Runs the screen's click action. */
    public abstract void handleClick();
}
