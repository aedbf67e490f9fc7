/*
 * Downloads a URL with OkHttp into a temporary file, exposed as bolts Tasks. downloadToFile first
 * evicts all pooled connections, then enqueues the request, and finally copies the response body
 * into a new temp file. A non-success status fails the task with a DownloadException carrying the
 * code and body text. A network error fails it with the IOException. download can also be used
 * alone to get the raw Response.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import bolts.Task;
import bolts.TaskCompletionSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class FileDownloader {

    private static final Logger LOGGER = Logger.create("FileDownloader");

    /**
     * Seconds, used for both connect and read timeouts.
     */
    private static final long DEFAULT_TIMEOUT = 10L;

    private final OkHttpClient client;

    public FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        this.client = builder.build();
    }

    /**
     * Each step runs only if the previous one succeeded, so eviction always precedes the request
     * and the file is written only after a response arrives.
     */
    public Task<File> downloadToFile(@NonNull String url) {
        return resetCache()
                .onSuccessTask(task -> downloadAfterReset(url, task))
                .onSuccess(this::unwrapFile);

    }

    private File unwrapFile(@NonNull Task<Response> task) throws Exception {
        if (task.isFaulted()) {
            //noinspection ConstantConditions
            throw task.getError();
        } else {
            Response response = task.getResult();
            // Reading the body is left to the stream below; the file holds exactly the bytes read
            // from it.
            Objects.requireNonNull(response);
            InputStream stream = response
                    .body()
                    .source()
                    .inputStream();
            // Creates a new file in the default temp directory, named with prefix "remote" and
            // suffix "file"; the caller receives it.
            return writeFile(File.createTempFile("remote", "file"), stream);
        }
    }

    private File writeFile(File file, InputStream inputStream) throws IOException {

        // The stream is closed on a failed read or write too.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // Copies in 10 KB chunks.
            byte[] buffer = new byte[10240];
            int lenWritten;
            while ((lenWritten = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, lenWritten);
            }
        }
        return file;
    }

    /**
     * The eviction result is ignored; this step only orders the request after eviction.
     */
    private Task<Response> downloadAfterReset(String url, @NonNull Task<Void> asyncResult) {
        return download(url);
    }


    private Task<Void> resetCache() {
        return Task
                .call(this::evictConnections);
    }

    private Void evictConnections() {
        // Closes idle pooled connections, so the request below opens a new connection.
        client.connectionPool().evictAll();
        return null;
    }

    @NonNull
    public Task<Response> download(@NonNull String url) {
        // Bridges OkHttp's callback into a Task; each call completes it once, by onResponse or by
        // onFailure.
        TaskCompletionSource<Response> taskCompletionSource = new TaskCompletionSource<>();

        LOGGER.debug("Download from %s", url);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    // The response is passed on unread; unwrapFile consumes its body.
                    taskCompletionSource.setResult(response);
                } else {
                    String bodyToPrint;
                    try {
                        ResponseBody responseBody = response.body();
                        // The body is read only for the error text, e.g. a 404 with body "not
                        // found" gives "404: not found".
                        bodyToPrint = responseBody != null ? responseBody.string() : "<no body>";
                    } catch (IOException e) {
                        LOGGER.warning(e, "Failed to read body from an unsuccessful response");
                        // Even when the body can't be read, the task still fails with the status
                        // code.
                        bodyToPrint = "<body not available>";
                    }
                    taskCompletionSource.setError(new DownloadException(response.code() + ": " + bodyToPrint));
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                taskCompletionSource.setError(e);
            }
        });

        return taskCompletionSource.getTask();
    }
}
