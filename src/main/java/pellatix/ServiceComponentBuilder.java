package pellatix;

import android.app.Service;

/**
 * service() takes any android.app.Service and returns the builder for chaining.
 */
public interface ServiceComponentBuilder {
    H9.d_2 build();

    pellatix.ServiceComponentBuilder service(Service service);
}
