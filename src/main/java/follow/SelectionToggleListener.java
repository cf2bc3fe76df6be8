/*
 * Toggles the follow choice of a tapped magazine in MagazinesToFollowFragment, then refreshes both
 * that row and the "selected of total" counter.
 */
package follow;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.FragmentMagazinesToFollowBinding;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.evrelia.ui.MagazinesToFollowAdapter;

import publisher.PublisherInfo;

public final class SelectionToggleListener implements MagazinesToFollowAdapter.ItemClickListener {
   public final MagazinesToFollowFragment owner;

   public SelectionToggleListener(MagazinesToFollowFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(int position) {
      // XOR with true flips the flag; position must be a valid index into magazines, or get
      // throws.
      this.owner.magazines.get(position).isFollowing = this.owner.magazines.get(position).isFollowing ^ true;
      RecyclerView.Adapter adapter = this.owner.adapter;
      if (adapter != null) {
         adapter.notifyItemChanged(position);
      }

      ArrayList<PublisherInfo> magazines = this.owner.magazines;
      // Recounts from scratch on every click: with 5 magazines of which 2 are followed, tapping an
      // unfollowed one gives 3, so the counter is formatted with 3 and 5.
      int selectedCount = 0;
      Iterator<PublisherInfo> iterator = magazines.iterator();

      while(iterator.hasNext()) {
         if(iterator.next().isFollowing) {
            ++selectedCount;
         }
      }

      FragmentMagazinesToFollowBinding binding = this.owner.binding;
      // The binding must still exist when a click arrives, or checkNotNull throws.
      Intrinsics.checkNotNull(binding);
      String text = this.owner.getString(R.string.selection_count, selectedCount, this.owner.magazines.size());
      binding.selectionCount.setText((CharSequence)text);
   }
}
