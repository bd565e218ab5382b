/*
 * Declares an empty final class that holds no state and no behavior.
 */
package tj.itservice.banking.loan;

public final class LoanMarker
{
}
