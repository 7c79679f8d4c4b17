// Stand-in for the AMap search SDK (the map server): supplies the position to upload each time.
package com.amap.api.services.nearby;

public interface UploadInfoCallback {
    UploadInfo OnUploadInfoCallback();
}
