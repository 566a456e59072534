package net.zenvevik.thefour.api;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The system property thefour.server (for example http://127.0.0.1:8089). When it is set, the app's
 * HTTP clients and Branch send every request to that server, keeping path and query; when it is
 * unset, requests go where the code sends them.
 */
public class ServerSetting {

    public static final String PROPERTY = "thefour.server";

    /**
     * Moves each request to the server, keeping path and query; passes it on unchanged when unset.
     */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    /**
     * Gives Branch a network layer that sends its requests to the server, when the setting is given.
     * Branch's own layer opens only https connections.
     */
    public static void route(Branch branch) {
        if (System.getProperty(PROPERTY) == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor()).build();
        branch.setBranchRemoteInterface(new BranchRemoteInterface() {
            @Override
            public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
                return call(new Request.Builder().url(url).build());
            }

            @Override
            public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
                return call(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), payload.toString())).build());
            }

            private BranchResponse call(Request request) throws BranchRemoteException {
                try (Response response = client.newCall(request).execute()) {
                    return new BranchResponse(response.body().string(), response.code());
                } catch (IOException e) {
                    throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
                }
            }
        });
    }
}
