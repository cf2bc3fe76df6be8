package com.belrinor.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import app.api.LocalServer;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest {
    @Rule
    public LocalServer server = new LocalServer();
    private final BackendServer backend = new BackendServer();
    private FeedbackActivity form;

    public FeedbackActivityTest() throws Exception {
    }

    @Before
    public void open() throws Exception {
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.binding.mEditTextName.setText("Ann");
        form.binding.mEditTextDescription.setText("Pages load slowly");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aFilledFormIsSentWithItsChosenType() throws Exception {
        form.binding.mEditTextEmail.setText("ann@app.example");
        form.binding.thirdTypeView.performClick();
        form.binding.mButtonSubmit.performClick();
        LocalServer.await(() -> !backend.feedback().isEmpty());
        assertEquals("Other", backend.feedback().get(0).getString("type"));
        assertTrue(form.binding.thirdTypeView.isSelected() && !form.binding.secondTypeView.isSelected());
        assertEquals("ann@app.example", backend.feedback().get(0).getString("email"));
    }

    @Test
    public void aMissingFieldIsShownUnderItAndNothingIsKept() throws Exception {
        form.binding.firstTypeView.performClick();
        form.binding.mButtonSubmit.performClick();
        LocalServer.await(() -> form.binding.mTextViewInvalidEmail.getVisibility() == View.VISIBLE);
        assertEquals("The email field is required.", form.binding.mTextViewInvalidEmail.getText().toString());
        assertTrue(form.binding.mEditTextEmail.isSelected());
        assertEquals(View.GONE, form.binding.mTextViewInvalidName.getVisibility());
        assertTrue(backend.feedback().isEmpty());
    }
}
