// Stand-in for the Matisse library: the thumbnail loader a selection is given (this stand-in lists file names only).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
