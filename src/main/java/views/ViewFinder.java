/*
 * Static helpers in three groups. The view lookups all end in findChildViewById, which searches
 * only beneath the root. The fragment helpers build a transaction on the activity's support
 * fragment manager and hand it to commit, which adds any back-stack entry and picks the commit
 * kind. Fragments are tagged, and back-stack entries named, by the fragment's class name. The rest
 * forward to Kotlin's collection and math functions.
 */
package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrinor.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

/**
 * View lookups for the hand-written bindings, fragment transactions on an activity, and the few
 * Kotlin collection and math helpers the code calls under this name.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Looks for id among the children of rootView (not rootView itself), depth first; null when
     * rootView is no ViewGroup or no child has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        // A plain View has no children to search.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById also matches the child itself. Children are tried in order
            // and the first hit wins, so a root that has the id itself is skipped and its first
            // matching child is returned.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                // The cast is unchecked, so a view of another type fails only where the caller
                // assigns it.
                return (T) view;
            }
        }
        return null;
    }

    /** The same lookup with the arguments in androidx.viewbinding's order (rootView, id). */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return findChildViewById(id, rootView);
    }

    /**
     * The names below only forward to findChildViewById.
     */
    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** A View, not a generic T: Kotlin callers that add `?: throw` would infer T as Nothing. */
    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Null when absent, like the others: the bindings report the missing id themselves. */
    public static <T extends View> T findRequiredView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T z(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Kotlin's listOf(vararg). */
    @SafeVarargs
    public static <T> List<T> I(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Kotlin's listOf(element). */
    public static <T> List<T> findAll(T element) {
        return CollectionsKt.listOf(element);
    }

    /** Thrown by indexed loops whose index passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void T() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int roundToInt(double value) {
        // Rounds to the nearest int with ties toward positive infinity: 2.5 gives 3 and -2.5 gives
        // -2, while NaN throws.
        return MathKt.roundToInt(value);
    }

    /**
     * Adds fragment to the activity's R.id.mFrameLayout. defaults is the Kotlin default-argument
     * mask the callers pass; the container is always the default one.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, boolean allowStateLoss,
                                   boolean addToBackStack, int defaults) {
        // The class name is the tag, so findFragmentByTag with that name finds the fragment.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.mFrameLayout, fragment, fragment.getClass().getName());
        // The back-stack entry takes the same name, which removeFragment pops by tag.
        commit(transaction, allowStateLoss, addToBackStack ? fragment.getClass().getName() : null);
    }

    public static void attachFragment(FragmentActivity activity, Fragment fragment, boolean allowStateLoss,
                                      boolean addToBackStack, int defaults) {
        addFragment(activity, fragment, allowStateLoss, addToBackStack, defaults);
    }

    /**
     * Puts fragment into containerId: a LinearLayout stacks its fragments, so fragment goes below
     * those it holds; any other container's fragment is replaced.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, boolean allowStateLoss,
                                       boolean addToBackStack, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A missing container view is no LinearLayout, so it takes the replace branch.
        if (activity.findViewById(containerId) instanceof LinearLayout) {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        } else {
            transaction.replace(containerId, fragment, fragment.getClass().getName());
        }
        commit(transaction, allowStateLoss, addToBackStack ? fragment.getClass().getName() : null);
    }

    /**
     * With addToBackStack the removal undoes the back-stack entry that added fragment (addFragment names it
     * by the fragment's tag) instead of pushing one of its own, so Back does not bring fragment back.
     */
    public static void removeFragment(FragmentActivity activity, Fragment fragment, boolean allowStateLoss,
                                      boolean addToBackStack) {
        if (addToBackStack) {
            // The pop is inclusive: the named entry goes, and every entry pushed after it goes
            // with it.
            activity.getSupportFragmentManager().popBackStack(fragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        commit(activity.getSupportFragmentManager().beginTransaction().remove(fragment), allowStateLoss, null);
    }

    /** backStackName null: the transaction stays off the back stack. */
    private static void commit(FragmentTransaction transaction, boolean allowStateLoss, String backStackName) {
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // commit throws IllegalStateException once the activity has saved its state.
        // commitAllowingStateLoss goes ahead, and the change can be lost if the activity is then
        // restored.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
