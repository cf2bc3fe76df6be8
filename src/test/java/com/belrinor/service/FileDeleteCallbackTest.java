/*
 * Checks that FileDeleteCallback removes its file when the call succeeds and leaves the file in
 * place when the call fails.
 */
package com.belrinor.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDeleteCallbackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadedEventsAreDeletedFailedOnesKept() throws Exception {
        File sent = folder.newFile("events.txt");
        // Both callbacks receive null, so neither path may read its argument; only the file given
        // to the constructor is acted on.
        new FileDeleteCallback(sent).onResponse(null);
        assertFalse(sent.exists());

        File failed = folder.newFile("events2.txt");
        new FileDeleteCallback(failed).onError(null);
        assertTrue(failed.exists());
    }
}
