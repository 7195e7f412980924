package cc.shinichi.library.tool;

import java.util.Map;

public interface MPresenter<T> {

    /**
     * Posts params (may be null) to url as a form and hands the answer, parsed into cls, to the view.
     * A null cls (or String.class) hands over the body as it is.
     */
    void loadData(Class<T> cls, String url, Map<String, String> params);
}
