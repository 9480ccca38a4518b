/*
 * Holds one of six kinds of form update, chosen by a FormUpdateType discriminator, in the manner
 * of an IDL union. Each branch has a getter, a setter that picks the branch's own discriminator,
 * and a setter that takes an explicit discriminator and checks it first. A getter throws
 * BAD_OPERATION before any setter has run and whenever the stored discriminator belongs to another
 * branch. Switching branches does not clear the fields of earlier branches, but those values can
 * no longer be read.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
* Union class : FormUpdateSpecification
* 
* @see nl.ixrivik.xcc.corba.CSI.FormUpdateSpecificationHelper
*/
public final class FormUpdateSpecification implements org.omg.CORBA.portable.IDLEntity {
    /**
     * Throws BAD_OPERATION on a fresh instance. FormUpdateSpecificationHelper.write calls this
     * first, so writing an unset union fails before anything reaches the stream.
     */
    public FormUpdateType discriminator() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        return __discriminator;
    }

    /**
     * There is one field per branch, and only the field matching __discriminator can be read back.
     */
    private String ___componentId;

    private UpdateSpecification ___updateSpec;

    private GenericComponent ___rootComponent;

    private FieldValue ___fieldValue;

    private AddComponentSpecification ___addComponentSpec;

    private TableRow ___tableRow;

    private FormUpdateType __discriminator;

    /**
     * True until the first setter runs. No method sets it back, so an instance stays readable once
     * it has been set.
     */
    private boolean __uninitialized = true;

    public String componentId() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        // For example, after updateSpec(x) the discriminator is updateComponent, so this check
        // throws BAD_OPERATION.
        verifycomponentId(__discriminator);
        return ___componentId;
    }

    public void componentId(String value) {
        __discriminator = FormUpdateType.removeComponent;
        ___componentId = value;
        __uninitialized = false;
    }

    /**
     * The discriminator is checked before anything is assigned, so a rejected call leaves the
     * previous branch intact. Each branch has a single label, so only removeComponent passes here.
     */
    public void componentId(FormUpdateType discriminator, String value) {
        verifycomponentId(discriminator);
        __discriminator = discriminator;
        ___componentId = value;
        __uninitialized = false;
    }

    /**
     * Shared by the getter and the two-argument setter. Any discriminator other than
     * removeComponent is rejected.
     */
    private void verifycomponentId(FormUpdateType discriminator) {
        if (discriminator != FormUpdateType.removeComponent)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public UpdateSpecification updateSpec() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifyupdateSpec(__discriminator);
        return ___updateSpec;
    }

    /**
     * Overwrites whatever branch was set before. A following componentId() call would now throw.
     */
    public void updateSpec(UpdateSpecification value) {
        __discriminator = FormUpdateType.updateComponent;
        ___updateSpec = value;
        __uninitialized = false;
    }

    public void updateSpec(FormUpdateType discriminator, UpdateSpecification value) {
        verifyupdateSpec(discriminator);
        __discriminator = discriminator;
        ___updateSpec = value;
        __uninitialized = false;
    }

    private void verifyupdateSpec(FormUpdateType discriminator) {
        if (discriminator != FormUpdateType.updateComponent)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public GenericComponent rootComponent() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifyrootComponent(__discriminator);
        return ___rootComponent;
    }

    /**
     * Selects the setRootComponent branch. The GenericComponent reference is stored as it is, not
     * copied.
     */
    public void rootComponent(GenericComponent value) {
        __discriminator = FormUpdateType.setRootComponent;
        ___rootComponent = value;
        __uninitialized = false;
    }

    public void rootComponent(FormUpdateType discriminator, GenericComponent value) {
        verifyrootComponent(discriminator);
        __discriminator = discriminator;
        ___rootComponent = value;
        __uninitialized = false;
    }

    private void verifyrootComponent(FormUpdateType discriminator) {
        if (discriminator != FormUpdateType.setRootComponent)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public FieldValue fieldValue() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifyfieldValue(__discriminator);
        return ___fieldValue;
    }

    /**
     * Selects the updateValue branch, whose int value is 2, although it is the fourth member in
     * the helper's type code.
     */
    public void fieldValue(FieldValue value) {
        __discriminator = FormUpdateType.updateValue;
        ___fieldValue = value;
        __uninitialized = false;
    }

    public void fieldValue(FormUpdateType discriminator, FieldValue value) {
        verifyfieldValue(discriminator);
        __discriminator = discriminator;
        ___fieldValue = value;
        __uninitialized = false;
    }

    private void verifyfieldValue(FormUpdateType discriminator) {
        if (discriminator != FormUpdateType.updateValue)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public AddComponentSpecification addComponentSpec() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifyaddComponentSpec(__discriminator);
        return ___addComponentSpec;
    }

    /**
     * Selects the addComponent branch. As with the other setters, a null value is accepted and
     * stored.
     */
    public void addComponentSpec(AddComponentSpecification value) {
        __discriminator = FormUpdateType.addComponent;
        ___addComponentSpec = value;
        __uninitialized = false;
    }

    public void addComponentSpec(FormUpdateType discriminator, AddComponentSpecification value) {
        verifyaddComponentSpec(discriminator);
        __discriminator = discriminator;
        ___addComponentSpec = value;
        __uninitialized = false;
    }

    private void verifyaddComponentSpec(FormUpdateType discriminator) {
        if (discriminator != FormUpdateType.addComponent)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * Readable only while the discriminator is updateTableRow, the last of the six values.
     */
    public TableRow tableRow() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifytableRow(__discriminator);
        return ___tableRow;
    }

    public void tableRow(TableRow value) {
        __discriminator = FormUpdateType.updateTableRow;
        ___tableRow = value;
        __uninitialized = false;
    }

    public void tableRow(FormUpdateType discriminator, TableRow value) {
        verifytableRow(discriminator);
        __discriminator = discriminator;
        ___tableRow = value;
        __uninitialized = false;
    }

    private void verifytableRow(FormUpdateType discriminator) {
        if (discriminator != FormUpdateType.updateTableRow)
            throw new org.omg.CORBA.BAD_OPERATION();
    }
}
