/*
 * Robolectric tests of the feedback form, backed by the local server that the Backend rule
 * provides. Each test builds the activity and fills in the name and the description. The first
 * test then sends a complete form and reads the stored entry back from the server. The second
 * leaves the e-mail blank and checks the error shown under that field.
 */
package com.belrinor.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.Backend;
import app.api.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a new rule, and
     * backend.server.feedback() lists only what that test posted.
     */
    @Rule
    public final Backend backend = new Backend();
    private FeedbackActivity form;

    @Before
    public void open() throws Exception {
        // setup() runs create, start and resume, so binding and its views exist before the fields
        // are filled.
        form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.binding.mEditTextName.setText("Ann");
        form.binding.mEditTextDescription.setText("Pages load slowly");
    }

    @Test
    public void aFilledFormIsSentWithItsChosenType() throws Exception {
        form.binding.mEditTextEmail.setText("ann@app.example");
        // The third type view is the one the first assertion expects to be stored as "Other".
        form.binding.thirdTypeView.performClick();
        form.binding.mButtonSubmit.performClick();
        // Submitting is asynchronous, so the test polls until the server has recorded an entry
        // before it reads entry 0.
        LocalServer.await(() -> !backend.server.feedback().isEmpty());
        assertEquals("Other", backend.server.feedback().get(0).getString("type"));
        assertTrue(form.binding.thirdTypeView.isSelected() && !form.binding.secondTypeView.isSelected());
        assertEquals("ann@app.example", backend.server.feedback().get(0).getString("email"));
    }

    @Test
    public void aMissingFieldIsShownUnderItAndNothingIsKept() throws Exception {
        form.binding.firstTypeView.performClick();
        form.binding.mButtonSubmit.performClick();
        // The validation error appears asynchronously, so the test waits until the e-mail error
        // view becomes VISIBLE.
        LocalServer.await(() -> form.binding.mTextViewInvalidEmail.getVisibility() == View.VISIBLE);
        assertEquals("The email field is required.", form.binding.mTextViewInvalidEmail.getText().toString());
        assertTrue(form.binding.mEditTextEmail.isSelected());
        assertEquals(View.GONE, form.binding.mTextViewInvalidName.getVisibility());
        // An empty feedback list shows that the invalid form never reached the server.
        assertTrue(backend.server.feedback().isEmpty());
    }
}
