package app.search3;

import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.search.instant.InstantSearchResponse;
import com.selravik.shared.search.top.TopSearchResponse;

import request.ApiRequestFactory;

import java.util.concurrent.ExecutorService;

public final class SearchService {
  private static SearchService instance;
  private final ExecutorService executor;

  private SearchService() {
    executor = AppExecutors.stdPrio();
  }

  /**
   * Lazy singleton created once under the class lock.
   */
  public static SearchService getInstance() {
    if (instance == null) {
      synchronized (SearchService.class) {
        if (instance == null) {
          instance = new SearchService();
        }
      }
    }

    return instance;
  }

  /**
   * Blocks until the network call returns or throws; the callback overload runs it on the
   * executor.
   */
  public TopSearchResponse getTopSearch() throws Exception {
    TortalioRequest topSearchRequest = ApiRequestFactory.getTopSearchReq();

    return new NetworkCaller<>(TopSearchResponse.class).execute(topSearchRequest);
  }

  /**
   * The callback runs on the executor thread. On failure the error is printed and the callback
   * gets a null response with the exception, on the main thread, while it is valid. A null
   * callback still sends the request.
   */
  public void getTopSearch(final ServiceCallback<TopSearchResponse> serviceCallback) {
    executor.execute(new Runnable() {
      @Override public void run() {
        try {
          TopSearchResponse response = getTopSearch();

          if (serviceCallback != null) {
            serviceCallback.done(response, null, null);
          }
        } catch (Exception e) {
          e.printStackTrace();

          if (serviceCallback != null) {
            serviceCallback.callbackDone(null, null, e);
          }
        }
      }
    });
  }

  private InstantSearchResponse requestInstantSearch(String searchTerm) throws Exception {
    TortalioRequest request = ApiRequestFactory.getInstantSearchRequest(searchTerm);
    return new NetworkCaller<>(InstantSearchResponse.class).execute(request);
  }

  /**
   * Same contract as getTopSearch: one request per call, with a null response on failure.
   */
  public void getInstantSearch(final ServiceCallback<InstantSearchResponse> serviceCallback, final String searchTerm) {
    executor.execute(new Runnable() {
      @Override public void run() {
        try {
          InstantSearchResponse response = requestInstantSearch(searchTerm);

          if (serviceCallback != null) {
            serviceCallback.done(response, null, null);
          }
        } catch (Exception e) {
          e.printStackTrace();

          if (serviceCallback != null) {
            serviceCallback.callbackDone(null, null, e);
          }
        }
      }
    });
  }
}
