/*
 * Callback interface that receives a single String result.
 */
package world.holla.lib;

public interface StringCallback {

    void onResult(String result);
}
