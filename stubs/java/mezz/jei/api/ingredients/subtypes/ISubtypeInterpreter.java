// Stand-in for JEI's ISubtypeInterpreter: the data that tells subtypes of one item apart.
package mezz.jei.api.ingredients.subtypes;

public interface ISubtypeInterpreter<T> {
	Object getSubtypeData(T ingredient, UidContext context);

	default String getLegacyStringSubtypeInfo(T ingredient, UidContext context) {
		return String.valueOf(getSubtypeData(ingredient, context));
	}
}
