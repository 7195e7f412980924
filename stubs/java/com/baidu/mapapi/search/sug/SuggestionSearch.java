// Stand-in for the Baidu search SDK: the suggestion search module; the app creates it but sends it no request.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }
}
