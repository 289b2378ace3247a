// Stand-in for the SMS verification service's EventHandler (cn.smssdk): told of each finished
// event, off the main thread.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
