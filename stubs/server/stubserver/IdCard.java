/*
 * Stand-in of the SDK's HTTP server for runs and tests: the real-name check of an 18-digit
 * mainland ID number (format, birth date at digits 7-14, GB 11643 check digit) and the age it
 * gives. No registry is asked whether the person exists.
 */
package stubserver;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;

final class IdCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private IdCard() {
    }

    /** The birth date of a well-formed ID number, or null when the number is not valid. */
    static LocalDate birthDate(String id, LocalDate today) {
        if (id == null || !id.matches("[0-9]{17}[0-9X]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            return null;
        }
        LocalDate birth;
        try {
            birth = LocalDate.of(Integer.parseInt(id.substring(6, 10)),
                    Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)));
        } catch (DateTimeException e) {
            return null;
        }
        if (birth.getYear() < 1900 || birth.isAfter(today)) {
            return null;
        }
        return birth;
    }

    static int age(LocalDate birth, LocalDate today) {
        return Period.between(birth, today).getYears();
    }
}
