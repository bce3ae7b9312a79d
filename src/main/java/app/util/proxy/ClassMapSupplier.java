/*
 * A Function0 that holds a class and a map and calls MapProxies.computeFromClassAndMap with them
 * again on every invoke.
 */
package app.util.proxy;

import java.util.Map;

class ClassMapSupplier implements kotlin.jvm.functions.Function0 {
   private final Class type;
   private final Map map;

   public ClassMapSupplier(Class type, Map map) {
      this.type = type;
      this.map = map;
   }

   @Override
   public Object invoke() {
      return MapProxies.computeFromClassAndMap(this.type, this.map);
   }
}
