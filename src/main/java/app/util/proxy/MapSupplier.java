/*
 * A Function0 that calls MapProxies.computeFromMap on the held map again on every invoke.
 */
package app.util.proxy;

import java.util.Map;

class MapSupplier implements kotlin.jvm.functions.Function0 {
   private final Map map;

   public MapSupplier(Map map) {
      this.map = map;
   }

   @Override
   public Object invoke() {
      return MapProxies.computeFromMap(this.map);
   }
}
