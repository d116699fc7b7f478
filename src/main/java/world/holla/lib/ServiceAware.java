package world.holla.lib;

/**
 * ServiceAware declare an interface as guide for component initialization
 */
public interface ServiceAware {

    /**
     * callback to be called when service is ready
     * @param service IMMessagerService
     */
    void onServiceReady(IMMessagerService service);
}
