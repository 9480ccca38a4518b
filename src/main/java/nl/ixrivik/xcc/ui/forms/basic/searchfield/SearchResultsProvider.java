package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.util.List;

import nl.ixrivik.xcc.ui.csi.CsiException;

/**
 * SearchResultsProvider supplies the results of a search query.
 * 
 * 
 * @param <T>
 *            the type of the entities, supplied as result
 */
public interface SearchResultsProvider<T> {

	/**
	 * Get a list of entities of type <T> based on a search query.
	 * 
	 * @param query
	 *            the query of the entities to return;
	 * @param streamId
	 *            the stream ID of the request
	 * @return a list of entities of type {@code <T>}
	 */
	public abstract List<T> getResults(String query, String streamId) throws CsiException;
}
