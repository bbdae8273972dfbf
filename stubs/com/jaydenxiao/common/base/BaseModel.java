// Stand-in for the jaydenxiao common library's BaseModel: the marker interface each contract's
// Model extends.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
