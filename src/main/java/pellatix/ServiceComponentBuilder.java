/*
 * Narrows Hilt's service component builder so service() chains on this interface and build()
 * returns a ServiceComponent.
 */
package pellatix;

import android.app.Service;

public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    dagger.hilt.android.components.ServiceComponent build();

    pellatix.ServiceComponentBuilder service(Service service);
}
