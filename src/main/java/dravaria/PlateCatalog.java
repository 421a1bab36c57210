package dravaria;

import java.util.List;

/** The detail symbols a plate can show, and the designer category of each. */
public final class PlateCatalog {
    /** Index 0 is "empty", a plate without a symbol. */
    public static final List<String> SYMBOLS = List.of(
            "empty",
            "letter_a", "letter_b",
            "number_1", "number_2",
            "arrow_up", "arrow_right",
            "face_happy", "face_sad",
            "recycle", "heart");

    private static final List<String> CATEGORIES = List.of("letter_", "number_", "arrow_", "face_");

    private PlateCatalog() {}

    /** 1 letters, 2 numbers, 3 arrows, 4 faces, 5 icons; 0 for "empty". */
    public static int category(int index) {
        String symbol = SYMBOLS.get(index);
        if (index == 0) return 0;
        for (int i = 0; i < CATEGORIES.size(); i++) {
            if (symbol.startsWith(CATEGORIES.get(i))) return i + 1;
        }
        return 5;
    }
}
