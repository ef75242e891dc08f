/* Stand-in for the POS printer SDK's task result callback (called on the main thread). */
package net.posprinter.posprinterface;

public interface TaskCallback {
    void OnSucceed();

    void OnFailed();
}
