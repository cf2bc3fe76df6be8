/*
 * Lets a fragment install its own Toolbar as the host activity's support action bar by calling
 * setToolbar.
 */
package app.toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * An activity whose fragments hand it their toolbar to serve as its action bar.
 */
public abstract class ToolbarHost extends AppCompatActivity {
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
