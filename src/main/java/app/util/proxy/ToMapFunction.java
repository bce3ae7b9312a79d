/*
 * A stateless Function1 that casts its argument to ElementConverter.convert's parameter type and
 * returns the converted result.
 */
package app.util.proxy;

class ToMapFunction implements kotlin.jvm.functions.Function1 {
   public static final ToMapFunction INSTANCE = new ToMapFunction();

   public ToMapFunction() {}

   @Override
   public Object invoke(Object element) {
      return ElementConverter.convert((sf.e_2) element);
   }
}
