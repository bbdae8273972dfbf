// Stand-in for the TakePhoto library's InvokeListener: asked before every call on the TakePhoto
// proxy whether the call may go ahead.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
