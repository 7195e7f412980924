package cc.shinichi.library.tool;

/**
 * What a screen does around one request made by {@link MPresenterImpl}; all calls come on the main thread.
 */
public interface MView<T> {

    void onSart();

    void onCompleted();

    void showLoadFailMsg(String errorMsg);

    void refreshData(T data);
}
