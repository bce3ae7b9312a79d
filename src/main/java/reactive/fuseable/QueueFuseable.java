/*
 * Fusion modes are bit flags, so ANY is SYNC | ASYNC (1 | 2 = 3), and BOUNDARY uses bit 4.
 */
package reactive.fuseable;

public interface QueueFuseable<T> extends SimpleQueue<T> {

    int NONE = 0;
    int SYNC = 1;
    int ASYNC = 2;
    int ANY = 3;

    int BOUNDARY = 4;

    int requestFusion(int mode);

}
