// Stand-in for JEI's ISubtypeInterpreter: the data that tells subtypes of one item apart.
package mezz.jei.api.ingredients.subtypes;

public interface ISubtypeInterpreter<T> {
	Object getSubtypeData(T ingredient, UidContext context);
}
