package app.util.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Invocation handler that forwards every proxied call, with its captured type, map and handlers,
 * to MapProxies.handleInvocation. The two kotlin.Lazy delegates are passed on as they are.
 */
class ProxyHandler implements InvocationHandler {
   private final Class type;
   private final Map map;
   private final kotlin.Lazy componentType$delegate;
   private final kotlin.Lazy mapType$delegate;
   private final List handlers;

   public ProxyHandler(Class type, Map map, kotlin.Lazy componentType, kotlin.Lazy mapType, List handlers) {
      this.type = type;
      this.map = map;
      this.componentType$delegate = componentType;
      this.mapType$delegate = mapType;
      this.handlers = handlers;
   }

   @Override
   public Object invoke(Object proxy, Method method, Object[] args) {
      return MapProxies.handleInvocation(this.type, this.map, this.componentType$delegate, this.mapType$delegate, this.handlers, proxy, method, args);
   }
}
