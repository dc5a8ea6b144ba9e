/*
 * Callbacks that the template engine reports to while a template is built, rendered and acted on.
 */
package jalverel.engine;

public interface RenderListener {

    void setInteractive(boolean interactive);

    void onBuildStarted();

    void onBuildFinished();

    void onRenderStart();



    void onNodeReady();

    void onReset();

    void onActionDispatched(ActionEvent event);
}
