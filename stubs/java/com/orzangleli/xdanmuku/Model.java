// Stand-in for XDanmuku (com.orzangleli.xdanmuku): the base type of a danmu entry.
package com.orzangleli.xdanmuku;

public class Model {
}
