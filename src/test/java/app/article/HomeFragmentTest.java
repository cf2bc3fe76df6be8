package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.api.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void eachHomeComponentBecomesASectionThatItsHolderShows() throws Exception {
        String[] types = {"magazine-grid", "magazine-horizontal", "magazine-recommended", "recent-view",
                "recent-search", "bookmark", "followed-categories"};
        StringBuilder data = new StringBuilder("{\"data\":[");
        for (String type : types) {
            data.append("{\"component\":\"").append(type).append("\",\"data\":{\"size\":{},\"title\":\"T ").append(type)
                    .append("\",\"items\":[{\"id\":7,\"title\":\"Issue 7\"}]}},");
        }
        server.answer = data.append("{\"component\":\"unknown\"}]}").toString();
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        LocalServer.await(() -> home.items.size() > 0);

        assertEquals(types.length + 1, home.items.size());
        String query = server.queries.get(0);
        assertTrue(query, query.matches("(?=.*size=sm)(?=.*language=)(?=.*page=1).*"));
        RecyclerView list = home._binding.recyclerView;
        ArrayList<Integer> viewTypes = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            int viewType = home.mAdapter.getItemViewType(i);
            RecyclerView.ViewHolder holder = home.mAdapter.onCreateViewHolder(list, viewType);
            home.mAdapter.onBindViewHolder(holder, i);
            assertTrue(types[i], LocalServer.texts(holder.itemView, new ArrayList<>()).contains("T " + types[i]));
            assertFalse(types[i], viewTypes.contains(viewType));
            viewTypes.add(viewType);
        }
        assertEquals(com.belrinor.R.layout._empty, home.mAdapter.getItemViewType(types.length));
    }
}
