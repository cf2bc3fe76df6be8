/*
 * Checks that the version component's factory yields an equal LibraryVersion with the expected
 * toString. It also checks that UserAgentProvider joins versions as name/version separated by
 * spaces, including ones registered after construction. It then covers LibraryVersion's null
 * check, Token's toString and how HttpGetRequest.buildUrl appends a query.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.auth.Token;
import com.google.firebase.components.Component;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import network.HttpGetRequest;
import org.junit.Test;

public class FirebaseCopiesTest {

    @Test
    public void userAgentListsFixedThenRegisteredVersions() {
        Component<?> component = LibraryComponents.versionComponent("fire-core", "20.3.3");
        // The raw cast lets create be called with a null container; this factory evidently does
        // not read it.
        Object version = ((Component) component).getFactory().create(null);
        assertEquals(new LibraryVersion("fire-core", "20.3.3"), version);
        assertEquals("LibraryVersion{libraryName=fire-core, version=20.3.3}", version.toString());
        c_2 registrar = new c_2();
        UserAgentProvider provider = new UserAgentProvider(Set.of((d_2) version), registrar);
        assertEquals("fire-core/20.3.3", provider.getUserAgent());
        // Added after the provider was built, yet the next call lists it, so getUserAgent reads
        // the registrar on every call.
        registrar.a.add(new LibraryVersion("kotlin", "2.2"));
        assertEquals("fire-core/20.3.3 kotlin/2.2", provider.getUserAgent());
        assertThrows(NullPointerException.class, () -> new LibraryVersion(null, "1"));
        assertEquals("Token{token=t}", new Token("t").toString());
    }

    @Test
    public void getRequestBuildsItsUrl() throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        assertEquals("https://h/a", HttpGetRequest.buildUrl("https://h/a", query));
        query.put("y", "2 3");
        query.put("z", null);
        // The space is form-encoded as +, a null value becomes empty, and an existing query is
        // extended with &.
        assertEquals("https://h/a?x=1&y=2+3&z=", HttpGetRequest.buildUrl("https://h/a?x=1", query));
        assertEquals("https://h/a?y=2+3&z=", HttpGetRequest.buildUrl("https://h/a", query));
    }
}
