/*
 * Moves FormUpdateSpecification unions to and from CORBA streams and Any values, and describes
 * them with a union type code. read takes the discriminator off the stream and then only the
 * matching branch's value; write emits the same two parts in the same order. The read switch, the
 * write switch and the members in type must all cover the same six branches. The type code is
 * built once, on first use, under the class lock.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for : FormUpdateSpecification
*  
* @see nl.ixrivik.xcc.corba.CSI.FormUpdateSpecification
*/
public abstract class FormUpdateSpecificationHelper {
    private static String _id = "IDL:CSI/FormUpdateSpecification:1.0";

    /**
     * The Any's type is set before writing, then the Any is reloaded from the written bytes so its
     * value and type code agree.
     */
    public static void insert(Any a, FormUpdateSpecification that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static FormUpdateSpecification extract(Any a) {
        return read(a.create_input_stream());
    }

    private static TypeCode __typeCode = null;
    /**
     * Synchronized so that concurrent first calls cannot each build the union type code.
     */
    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            TypeCode _disTypeCode0 = FormUpdateTypeHelper.type();
            // Six members, one for each FormUpdateType value. Each member is labelled with an Any
            // holding its discriminator, so no default member is needed.
            UnionMember[] _members0 = new UnionMember[6];

            // Both locals are reused for each member. A fresh Any is created every time because
            // each UnionMember keeps the label Any it was given.
            Any _anyOf_members0 = null;
            TypeCode _tcOf_members0 = null;
            _anyOf_members0 = ORB.init().create_any();
            FormUpdateTypeHelper.insert(_anyOf_members0, FormUpdateType.removeComponent);
            // A string type code with bound 0 describes an unbounded string.
            _tcOf_members0 = ORB.init().create_string_tc(0);
            _members0[0] = new UnionMember("componentId", _anyOf_members0, _tcOf_members0, null);

            _anyOf_members0 = ORB.init().create_any();
            FormUpdateTypeHelper.insert(_anyOf_members0, FormUpdateType.updateComponent);
            _tcOf_members0 = UpdateSpecificationHelper.type();
            _members0[1] = new UnionMember("updateSpec", _anyOf_members0, _tcOf_members0, null);

            _anyOf_members0 = ORB.init().create_any();
            FormUpdateTypeHelper.insert(_anyOf_members0, FormUpdateType.setRootComponent);
            _tcOf_members0 = GenericComponentHelper.type();
            _members0[2] = new UnionMember("rootComponent", _anyOf_members0, _tcOf_members0, null);

            _anyOf_members0 = ORB.init().create_any();
            FormUpdateTypeHelper.insert(_anyOf_members0, FormUpdateType.updateValue);
            _tcOf_members0 = FieldValueHelper.type();
            _members0[3] = new UnionMember("fieldValue", _anyOf_members0, _tcOf_members0, null);

            _anyOf_members0 = ORB.init().create_any();
            FormUpdateTypeHelper.insert(_anyOf_members0, FormUpdateType.addComponent);
            _tcOf_members0 = AddComponentSpecificationHelper.type();
            _members0[4] = new UnionMember("addComponentSpec", _anyOf_members0, _tcOf_members0, null);

            _anyOf_members0 = ORB.init().create_any();
            FormUpdateTypeHelper.insert(_anyOf_members0, FormUpdateType.updateTableRow);
            _tcOf_members0 = TableRowHelper.type();
            _members0[5] = new UnionMember("tableRow", _anyOf_members0, _tcOf_members0, null);
            // The union's type code joins the repository id, the name, the discriminator's type
            // code and the six members.
            __typeCode = ORB.init().create_union_tc(FormUpdateSpecificationHelper.id(), "FormUpdateSpecification", _disTypeCode0, _members0);
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    /**
     * Builds an empty union, reads the discriminator and then only the value of that branch. Each
     * of the six FormUpdateType values has a case, and each case goes through the one-argument
     * setter, which sets the matching discriminator itself.
     */
    public static FormUpdateSpecification read(InputStream istream) {
        FormUpdateSpecification value = new FormUpdateSpecification();
        FormUpdateType _dis0;
        _dis0 = FormUpdateTypeHelper.read(istream);
        // Cases are matched by value, so their order here does not have to follow the member order
        // in type.
        switch (_dis0.value()) {
            case FormUpdateType._removeComponent: {
                String _componentId = null;
                // The componentId branch is read as a plain string, in line with the string type
                // code used for that member.
                _componentId = istream.read_string();
                value.componentId(_componentId);
                break;
            }
            case FormUpdateType._updateComponent: {
                UpdateSpecification _updateSpec = null;
                _updateSpec = UpdateSpecificationHelper.read(istream);
                value.updateSpec(_updateSpec);
                break;
            }
            case FormUpdateType._updateValue: {
                FieldValue _fieldValue = null;
                _fieldValue = FieldValueHelper.read(istream);
                value.fieldValue(_fieldValue);
                break;
            }
            case FormUpdateType._addComponent: {
                AddComponentSpecification _addComponentSpec = null;
                _addComponentSpec = AddComponentSpecificationHelper.read(istream);
                value.addComponentSpec(_addComponentSpec);
                break;
            }
            case FormUpdateType._setRootComponent: {
                GenericComponent _rootComponent = null;
                _rootComponent = GenericComponentHelper.read(istream);
                value.rootComponent(_rootComponent);
                break;
            }
            case FormUpdateType._updateTableRow: {
                TableRow _tableRow = null;
                _tableRow = TableRowHelper.read(istream);
                value.tableRow(_tableRow);
                break;
            }
        }
        return value;
    }

    /**
     * Writes the discriminator, then the branch value. An unset union throws BAD_OPERATION in
     * discriminator() before anything is written. The getter in each case cannot throw, because it
     * matches the discriminator just read.
     */
    public static void write(OutputStream ostream, FormUpdateSpecification value) {
        FormUpdateTypeHelper.write(ostream, value.discriminator());
        switch (value.discriminator().value()) {
            case FormUpdateType._removeComponent:
                // Written as a plain string, matching read and the string member in type.
                ostream.write_string(value.componentId());
                break;
            case FormUpdateType._updateComponent:
                UpdateSpecificationHelper.write(ostream, value.updateSpec());
                break;
            case FormUpdateType._updateValue:
                FieldValueHelper.write(ostream, value.fieldValue());
                break;
            case FormUpdateType._addComponent:
                AddComponentSpecificationHelper.write(ostream, value.addComponentSpec());
                break;
            case FormUpdateType._setRootComponent:
                GenericComponentHelper.write(ostream, value.rootComponent());
                break;
            case FormUpdateType._updateTableRow:
                TableRowHelper.write(ostream, value.tableRow());
                break;
        }
    }

}
