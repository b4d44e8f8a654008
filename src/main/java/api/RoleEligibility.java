/*
 * Immutable answer to TaskRunnable action 3: the flags come from pegawai and siswa, the counts
 * from jumlah_pegawai and jumlah_siswa, each false or 0 when missing.
 */
package api;

/**
 * Which approval roles the signed-in account has, with the number of requests waiting in each.
 */
public final class RoleEligibility {
    public final boolean employeeEligible;
    public final boolean studentEligible;
    public final int employeeLabel;
    public final int studentLabel;

    public RoleEligibility(boolean employeeEligible, boolean studentEligible, int employeeLabel, int studentLabel) {
        this.employeeEligible = employeeEligible;
        this.studentEligible = studentEligible;
        this.employeeLabel = employeeLabel;
        this.studentLabel = studentLabel;
    }
}
