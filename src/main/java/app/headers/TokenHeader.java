/*
 * Builds a header value made of space-separated "key/value" tokens. The fixed part is computed
 * once in the constructor, and buildHeader appends whatever dependencies the provider currently
 * holds.
 */
package app.headers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class TokenHeader {
    public final HeaderProvider provider;
    public final String header;
    
    public TokenHeader(Set<Dependency> dependencies, HeaderProvider provider) {
        // The constructor's set is joined only once, so later changes to that set do not affect
        // header.
        this.header = TokenHeader.joinSet(dependencies);
        this.provider = provider;
    }
    
    /**
     * Produces one key/value token for each dependency, separated by single spaces, in the set's
     * iteration order. For example, {a→1, b→2} gives "a/1 b/2", and an empty set gives "".
     */
    public static String joinSet(Set<Dependency> dependencies) {
        StringBuilder sb = new StringBuilder();
        Iterator<Dependency> iter = dependencies.iterator();
        while (iter.hasNext()) {
            Dependency dependency = iter.next();
            sb.append(dependency.key);
            sb.append('/');
            sb.append(dependency.value);
            // Adding the separator only when another element follows prevents a trailing space.
            if (iter.hasNext()) sb.append(' ');
        }
        return sb.toString();
    }
    
    public final String buildHeader() {
        HeaderProvider provider = this.provider;
        Set<Dependency> dependencies;
        // Snapshot the provider's set while holding its lock
        synchronized ((HashSet<Dependency>) provider.dependencies) {
            // Copying under the lock lets the joining happen outside it, so a concurrent update
            // cannot change the set while it is being iterated.
            dependencies = new HashSet<Dependency>((HashSet<Dependency>) provider.dependencies);
        }
        // With no provider entries, the fixed header is returned as is, without a trailing space.
        if (dependencies.isEmpty()) return header;
        
        return header + ' ' + joinSet(dependencies);
    }

}
