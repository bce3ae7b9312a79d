/*
 * A stateless Function1 that casts its argument to Map.Entry and passes it to
 * MapProxies.fromEntry; anything else throws ClassCastException.
 */
package app.util.proxy;

import java.util.Map;

class EntryToValueFunction implements kotlin.jvm.functions.Function1 {
   public static final EntryToValueFunction INSTANCE = new EntryToValueFunction();

   public EntryToValueFunction() {}

   @Override
   public Object invoke(Object entry) {
      return MapProxies.fromEntry((Map.Entry) entry);
   }
}
