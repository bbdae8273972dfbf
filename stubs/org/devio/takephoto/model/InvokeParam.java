// Stand-in for the TakePhoto library's InvokeParam: one call on the TakePhoto proxy (proxy,
// method, arguments), kept so that it can be replayed once the permission is granted.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private Object proxy;
    private Method method;
    private Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
