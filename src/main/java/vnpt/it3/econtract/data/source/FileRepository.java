/*
 * Downloads a contract PDF from a full URL through the FILESERVICES service. The service Flowable
 * is turned into an Observable and flatMapped into downloadFile. getInstance creates the singleton
 * on its first call and keeps that first context.
 */
package vnpt.it3.econtract.data.source;

import android.content.Context;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vnpt.it3.econtract.data.service.FileServices;
import vnpt.it3.econtract.data.service.core.ModuleServiceType;
import vnpt.it3.econtract.data.service.core.NetworkManager;

/**
 * Downloads contract files (PDF) from the full URL that the server gave.
 */
public class FileRepository {
    public static FileRepository INSTANCE;
    public Context context;

    public FileRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FileRepository(context);
        }
        return INSTANCE;
    }

    public Observable<Response<ResponseBody>> downloadFilePDF(String url) {
        // Created here with a real context, because getService creates the singleton with null if
        // it does not yet exist.
        NetworkManager.getInstance(context);
        return NetworkManager.getService(ModuleServiceType.FILESERVICES)
                .toObservable()
                .flatMap(service -> ((FileServices) service).downloadFile(url));
    }
}
