// Stand-in for the Baidu search SDK: suggestion results (a callback parameter type only).
package com.baidu.mapapi.search.sug;

public class SuggestionResult {
}
