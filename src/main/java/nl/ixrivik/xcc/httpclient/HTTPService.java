package nl.ixrivik.xcc.httpclient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.UnaryOperator;

/**
 * The HTTPService provides a reactive client for HTTP. It operates by passing
 * the request through a chain of filters, then execute the request and finally
 * pass the response through another chain of filters. Changing filters can
 * modify the request and/or response and for example trace it. Filters should
 * return the request or response as parameter unless returning a new request or
 * response and filters may not throw any exceptions.
 * 
 * The HTTPService process requests asynchronously with a bounded thread pool.
 *
 */
public class HTTPService {

	private String name;
	private ThreadPoolExecutor threadPoolExecutor;
	private List<UnaryOperator<HTTPRequest>> requestFilterChain;
	private List<UnaryOperator<HTTPResponse>> responseFilterChain;

	/**
	 * Defaults are 1 core thread, up to 5 threads, and a queue of 10, with tracing filters.
	 */
	public HTTPService(String name) {
		this(name, 1, 5, 10);
	}

	public HTTPService(String name, int minPoolSize, int maxPoolSize, int maxQueueSize) {
		this(name, minPoolSize, maxPoolSize, maxQueueSize, null, null);
		/**
		 * by default use trace request and response filters
		 */
		UnaryOperator<HTTPRequest> req_filter = t -> {
			log("request " + t + "\nqueue size " + threadPoolExecutor.getQueue().size());
			return t;
		};
		// The default chains are immutable single-element lists.
		requestFilterChain = Collections.singletonList(req_filter);
		responseFilterChain = Collections.singletonList((UnaryOperator<HTTPResponse>) new TraceFilter<HTTPResponse>("response "));
	}

	public HTTPService(String name, int minPoolSize, int maxPoolSize, int maxQueueSize,
			List<UnaryOperator<HTTPRequest>> requestFilterChain,
			List<UnaryOperator<HTTPResponse>> responseFilterChain) {
		this.name = name == null ? "http service" : name;
		this.requestFilterChain = requestFilterChain;
		this.responseFilterChain = responseFilterChain;
		// Clamped ranges: core 1..100, max from core up to 100, queue 0..100. For example, (0,
		// 200, 500) becomes 1, 100, 100.
		minPoolSize = bound(minPoolSize, 1, 100);
		maxPoolSize = bound(maxPoolSize, minPoolSize, 100);
		maxQueueSize = bound(maxQueueSize, 0, 100);
		// Thread names use the name argument as given, e.g. "svc 0", "svc 1".
		ThreadFactory factory = new NamingThreadFactory(name + " %d");
		BlockingQueue<Runnable> queue;
		// A queue size of 0 gives an unbounded queue. The pool then never grows past the core
		// size, because extra threads start only when the queue refuses a task. With a bounded
		// queue that is full and all max threads busy, execute throws RejectedExecutionException.
		if (maxQueueSize <= 0)
			queue = new LinkedBlockingQueue<>();
		else
			queue = new ArrayBlockingQueue<>(maxQueueSize);
		// With a keep-alive of 0, threads above the core size end as soon as they are idle.
		threadPoolExecutor = new ThreadPoolExecutor(minPoolSize, maxPoolSize, 0, TimeUnit.MILLISECONDS, queue,
				factory);
		log("created " + threadPoolExecutor);
	}

	public void shutdown() {
		log("shutdown " + name);
		// Accepts no new requests; running and queued ones finish, so their futures complete.
		threadPoolExecutor.shutdown();
	}

	public CompletableFuture<HTTPResponse> execute(HTTPRequest request) {
		// Request filters run on the caller's thread before queuing. Response filters run on a
		// pool thread.
		HTTPRequest final_request = applyChain(request, requestFilterChain);
		return CompletableFuture.supplyAsync(() -> {
			try {
				return applyChain(final_request.invoke(), responseFilterChain);
			} catch (Exception e) {
				log(null, e);
				// Rethrowing makes the returned future complete exceptionally with this wrapped
				// cause.
				throw new RuntimeException(e);
			}
		}, threadPoolExecutor);
	}

	private static <T> T applyChain(T object, List<UnaryOperator<T>> filterChain) {
		if (filterChain != null && filterChain.size() > 0) {
			for (UnaryOperator<T> filter : filterChain) {
				object = filter.apply(object);
			}
		}
		return object;
	}

	private static int bound(int value, int min, int max) {
		if (value < min)
			return min;
		if (value > max)
			return max;
		return value;
	}

	// -----------------------------------------------------------------------------
	// -- log statements
	// -----------------------------------------------------------------------------

	private static void log(final String s) {
		log(s, null);
	}

	private static void log(final String s, final Throwable e) {
		String thread = Thread.currentThread().getName();
		if (e == null)
			System.out.println(HTTPService.class.getName() + " " + thread + " | " + s);
		else {
			String use = s;
			if (use == null)
				use = e.getMessage();
			System.out.println(HTTPService.class.getName() + " " + e.getMessage() + " " + thread + " | " + use);
		}
	}

	public static class TraceFilter<T> implements UnaryOperator<T> {

		private String message;

		public TraceFilter(String message) {
			this.message = message;
		}

		@Override
		public T apply(T t) {
			log(message + t);
			return t;
		}

	}

	// -----------------------------------------------------------------------------
	// -- thread factory
	// -----------------------------------------------------------------------------

	private static class NamingThreadFactory implements ThreadFactory {

		private String format;
		private ThreadFactory factory;
		private AtomicLong counter;
		private Thread.UncaughtExceptionHandler handler;

		public NamingThreadFactory(String format) {
			this.format = format;
			this.factory = Executors.defaultThreadFactory();
			this.counter = new AtomicLong(0);
			// Uncaught exceptions on pool threads are only logged.
			this.handler = (thread, e) -> log(null, e);
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread t = factory.newThread(r);
			// The counter starts at 0 and increments for each thread created.
			t.setName(String.format(format, counter.getAndIncrement()));
			t.setUncaughtExceptionHandler(handler);
			log("thread created: " + t.getName());
			return t;
		}

	}

}
